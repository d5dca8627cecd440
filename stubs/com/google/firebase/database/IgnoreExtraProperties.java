/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): DataSnapshot's
 * getValue(Class) always skips children that have no setter.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nothing reads this in this stub; in Firebase it stops the warning logged for children that have
 * no setter or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
