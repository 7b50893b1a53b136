/*
 * Holds one custom permission name as a constant for other code to reference.
 */
package com.zalmero.electricmall;

public final class Manifest {
    public static final class permission {
        public static final String MY_IM_CHAT="wsq.permission.MY_IM_CHAT";
    }
}
