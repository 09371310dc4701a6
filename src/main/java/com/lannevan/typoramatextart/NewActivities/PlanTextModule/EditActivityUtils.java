package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** File helpers of the editor. */
public class EditActivityUtils {
    public Context context;

    public EditActivityUtils(Context context) {
        this.context = context;
    }

    /** The names of the files in a folder, sorted; a missing folder throws NullPointerException. */
    public ArrayList<String> GetFiles(String directoryPath) {
        String[] names = new File(directoryPath).list();
        Arrays.sort(names);
        return new ArrayList<>(Arrays.asList(names));
    }
}
