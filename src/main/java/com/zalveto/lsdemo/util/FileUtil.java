/*
 * Clears and measures app storage. The clear methods empty the internal cache, files, shared
 * preferences and external cache directories through deleteChildren, which removes only direct
 * children. deleteFilesAt, deleteDirectory and deleteFile walk whole trees. getFolderSize and
 * formatSize together turn a directory into a readable size label.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {
	/** 清除本应用内部缓存(/data/data/com.xxx.xxx/cache) */
	public static void clearCache(Context context) {

		deleteChildren(context.getCacheDir());
	}

	public static void clearSharedPrefs(Context context) {
		// The path is built from the package name under /data/data and is not taken from the
		// context.
		File sharedPrefs = new File("/data/data/"+context.getPackageName()+"/shared_prefs");
		deleteChildren(sharedPrefs);
	}

	public static void clearFiles(Context context) {
		deleteChildren(context.getFilesDir());
	}

	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteChildren(context.getExternalCacheDir());
		}
	}

	public static void deleteFiles(String path) {
		File file = new File(path);
		deleteChildren(file);
	}

	/**
	 * 清除所有内部缓存,文件以及外部缓存
	 * 
	 * @param additionalPaths
	 *            需要额外清除的文件或者文件下的内容
	 */
	public static void clearAll(Context context, String... additionalPaths) {
		clearCache(context);
		clearExternalCache(context);
		clearSharedPrefs(context);
		clearFiles(context);
		// The null check covers a caller passing an explicit null array; with no extra arguments
		// the array is empty.
		if (additionalPaths != null){
			for (String path : additionalPaths) {
				deleteFiles(path);
			}

		}
	}

	/**
	 * 删除文件夹下的直接孩子(不递归)
	 * 
	 * @param file
	 *            要清空的文件夹
	 **/ 
	private static void deleteChildren(File file) {
		if (file == null || !file.exists())
			return;

		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (File child : children) {
				// File.delete fails on a non-empty directory, so subdirectories that still hold
				// files remain.
				child.delete();
			}
		}
	}
	
	public static long getFolderSize(java.io.File file) {  

        long size = 0;  
        try {  
            java.io.File[] fileList = file.listFiles();  
            // If file is not a readable directory, listFiles returns null and the resulting
            // exception is caught, so that directory contributes 0.
            for (int i = 0; i < fileList.length; i++) {  
                //如果下面还有文件  
                if (fileList[i].isDirectory()) {  
                    size = size + getFolderSize(fileList[i]);  
                } else {  
                    size = size + fileList[i].length();  
                }
            }  
        } catch (Exception e) {
        	
            e.printStackTrace();  
        }  
        return size;  
    }
	
	/**
	 * 删除指定路径下指定文件
	 * @param path        指定删除路径 文件路径或者目录
	 * @param myself      true 删除当前path形式 ，false 删除当前path路径下 所有文件
	 */
	public static void deleteFilesAt(String path,boolean myself){
		if(!TextUtils.isEmpty(path)){
			try{
				File file = new File(path);
				if(file.isDirectory()){
					File[] files = file.listFiles();		
					for(int i = 0 ; i < files.length ; i++){
						
						// Children are always deleted with myself set to true, so files are
						// removed and subdirectories are removed once emptied; myself only decides
						// whether path itself is removed.
						deleteFilesAt(files[i].getAbsolutePath() , true);
					}
				}			 
				if(myself){
					if(!file.isDirectory()){//文件，直接删除
							file.delete();
					}else{//为文件夹时
						// Lists again after the recursion above, so a directory is removed only if
						// every child was deleted.
						if(file.listFiles().length == 0){//文件夹为空
							file.delete();
						}
					}
				}
			}catch(Exception se){
				se.printStackTrace();
			} 
		}
	}
	
	/**
	 * 转换文件大小
	 */
	public static String formatSize(long fileSize){
	
		// The pattern #.00 always shows two decimals but no required integer digit: 1536 gives
		// "1.50KB" and 0 gives ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if(fileSize < 1024){
			fileSizeString = df.format((double)fileSize)+"B";
		}else if(fileSize< 1024*1024){
			fileSizeString = df.format(((double)fileSize)/1024)+"KB";
		}else if(fileSize< 1024*1024*1024){
			fileSizeString = df.format((double)fileSize/(1024*1024))+"MB";
		}else{
			fileSizeString = df.format((double)fileSize/(1024*1024*1024))+"G";
		}		
		
		return fileSizeString;
	}

	public static String getCacheSize(Context context) {
		// The context is not used; the size comes from BZApplication.cachePath.
		long fileSize = FileUtil.getFolderSize(new File(BZApplication.cachePath));
		return FileUtil.formatSize(fileSize);
	}
	
	public static void clearAppCache(Context context) {
		deleteDirectory(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = context.getExternalCacheDir();
			if (path != null) deleteDirectory(path);
		}
	}
	
	private static boolean deleteDirectory(File dir) { 
	    if (dir != null && dir.isDirectory()) { 
	        // Depth-first: children are deleted before their parent, and the first failed deletion
	        // stops the walk and returns false, leaving the rest in place.
	        String[] children = dir.list(); 
	        for (int i = 0; i < children.length; i++) { 
	            boolean success = deleteDirectory(new File(dir, children[i])); 
	            if (!success) { 
	                return false; 
	            } 
	        } 
	    } 
	    // Deletes dir itself too, so the cache directory is removed along with its contents.
	    return dir.delete();
	}
	
	 /**
     * 清除 WebView 缓存
     */
    public static void clearWebViewCache(Context context) {
        try {
            // The context resolves these names inside the app's own database directory.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // WebView 缓存文件
        File appCacheDir = new File(context.getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");

        // 删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        // 删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     * 
     * @param file
     *            要删除的文件或者文件夹
     */
    public static void deleteFile(File file) {
        // Unlike deleteChildren, this recurses and then removes the given file or directory
        // itself; a missing path is only logged.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            LogUtil.logError("dong--", "delete file no exists " + file.getAbsolutePath());
        }
    }
}
