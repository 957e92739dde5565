/*
 * Copies an asset path into a folder on disk. A path whose listing is empty is treated as a file
 * and streamed byte for byte. Each entry of a folder recurses, with the same name appended to both
 * the asset path and the target path.
 */
package com.galnenix.Utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {
    /**
     * Copies the asset folder assetDir, with its subfolders, into dstDir, creating the folders.
     */
    public static void copyAssetsToDst(Context context, String assetDir, String dstDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            // list gives nothing for a file.
            if (names.length == 0) {
                // Folders are made per file, just before it is written, so only folders that hold
                // a file get created.
                new File(dstDir).getParentFile().mkdirs();
                try (InputStream in = assets.open(assetDir);
                     OutputStream out = new FileOutputStream(dstDir)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                return;
            }
            for (String name : names) {
                copyAssetsToDst(context, assetDir + "/" + name, dstDir + "/" + name);
            }
        } catch (IOException e) {
            // Each recursive call catches its own error, so a failing entry is logged and the
            // parent's loop goes on with the next name.
            Log.e("AssetUtils", "copy " + assetDir + " failed", e);
        }
    }
}
