/*
 * Exposes one permission name as a compile-time string constant, for code to reference instead of
 * a literal.
 */
package com.calsanor.and;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE=".permission.MIPUSH_RECEIVE";
    }
}
