// Stand-in for Realm Java's io.realm.annotations.RealmModule: RealmConfiguration.Builder.modules takes only an
// object of a class so marked and finds its mediator, io.realm.<SimpleName>Mediator.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;
}
