/*
 * Reads a text asset through the application context and returns it, or an empty string if opening
 * or reading fails.
 */
package com.galvavo.supai.utils;

import android.content.res.AssetManager;

import com.galvavo.supai.PboApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {

    public static String readAssetFile(String fileName) {
        String str = "";

        try {
            StringBuilder sb = new StringBuilder();
            AssetManager assetManager = PboApplication.getContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line = "";

            // readLine strips line terminators and none are added back, so "a\nb" comes back as
            // "ab".
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }

}
