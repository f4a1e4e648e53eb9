/*
 * Helpers for package files. One deletes a file under the app's internal files directory; the
 * other asks the system to open an APK at a game data path with the package installer.
 */
package com.prinozo.mjwy;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class APK{
    
    static void deleteInternalFile( String path ){
        File file=new File(dmeGame.activity.getFilesDir()+"/"+path );
        // A missing file is ignored, and the result of delete is not checked.
        if(file.exists())file.delete();
    }
    
    static void install( String path ){
        // dmeData converts the game path into a real file path before the file URI is built.
        String filePath=dmeData.PathToFilePath( path );
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File( filePath )),"application/vnd.android.package-archive");
        dmeGame.activity.startActivity(intent);
    }
}
