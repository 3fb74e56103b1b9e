/*
 * Lets the root singleton component inject fields into an LGHTROOM instance.
 */
package com.dravitia.lightroom;

public interface LGHTROOM_GeneratedInjector {
  void injectLGHTROOM(LGHTROOM lghtroom);
}
