package com.pririrex.dashboard;

/**
 * Manifest provides access to Android Manifest properties for the app.
 */
public final class Manifest {
    
    public static final class permission {
        /**
         * Must match the declared permission name exactly; Android compares permission names as
         * strings.
         */
        public static final String GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST = "com.example.flightlite.GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST";
    }
}
