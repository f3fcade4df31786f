/*
 * Picks a random entry from a string-array resource through the application's resources.
 */
package com.priralio.common.utils;

import com.priralio.common.MainApplication;
import com.priralio.common.R;

import java.util.Random;

public class DataUtills {

    /**
     * One of the famous remarks shipped in R.array.famous_remarks, picked at random.
     */
    public static String getFamousRemark() {
        String[] remarks = MainApplication.getApplication().getResources().getStringArray(R.array.famous_remarks);
        // nextInt gives 0 up to length minus 1, e.g. 0 to 4 for five entries; an empty array makes
        // it throw.
        return remarks[new Random().nextInt(remarks.length)];
    }
}
