/*
 * Empty marker interface; implementing it adds no methods or state.
 */
package com.obriria.ads.banner;

public interface AFBannerAdsActivity {}
