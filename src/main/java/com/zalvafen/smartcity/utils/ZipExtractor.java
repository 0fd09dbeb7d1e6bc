/*
 * Extracts every entry of a zip file into a target directory. The directory is created at
 * construction, and parent folders are created as entries arrive. Entry names are joined to
 * targetDir by plain concatenation; for example, "/x/out/" and "a/b.txt" give /x/out/a/b.txt.
 * Entries whose canonical path is not under targetDir are skipped.
 */
package com.zalvafen.smartcity.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// compress file extractor
public class ZipExtractor {

	private String zipPath;
	private String targetDir;

	public ZipExtractor(String zipPath,String targetDir){
		this.zipPath =zipPath;
		this.targetDir = targetDir;
		createDirectory("");
	}
	
	//create directories
	private void createDirectory(String dirName){
		File file = new File(targetDir + dirName);
		if(!file.isDirectory()){
			file.mkdirs();
		}
	}
	
	//check that an entry resolves to a location under targetDir
	private boolean isInsideTarget(String entryName) throws IOException{
		// Canonical paths resolve .. and symbolic links; for example, entry "../x" under
		// /data/out/ becomes /data/x and fails the check.
		String base = new File(targetDir).getCanonicalPath();
		String path = new File(targetDir + entryName).getCanonicalPath();
		// Comparing against base plus a separator keeps /data/out2 from matching /data/out.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	public void unzip() throws IOException{
		try(FileInputStream inputStream = new FileInputStream(zipPath);
			ZipInputStream zipStream = new ZipInputStream(inputStream)){
			ZipEntry entry;
			
			byte[] buffer = new byte[4096];
			// Entries are handled in archive order; a file that comes before its folder entry
			// still gets its parent folders created below.
			while((entry = zipStream.getNextEntry()) != null){
				// A rejected entry writes nothing, and extraction goes on with the next entry.
				if(!isInsideTarget(entry.getName())){
					zipStream.closeEntry();
					continue;
				}
				if(entry.isDirectory()){
					//create current directory
					createDirectory(entry.getName());
				}else {
					File outFile = new File(targetDir + entry.getName());
					File parent = outFile.getParentFile();
					if(parent != null && !parent.isDirectory()){
						parent.mkdirs();
					}
					// Opening the stream replaces any existing file with the same name.
					try(FileOutputStream fileoutStream = new FileOutputStream(outFile)){
						int count;
						// read returns -1 at the end of the current entry, not of the whole
						// archive, so this loop copies exactly one entry.
						while((count = zipStream.read(buffer)) != -1){
							fileoutStream.write(buffer, 0, count);
						}
						zipStream.closeEntry();
						fileoutStream.close();
					}
				}
			}
			zipStream.close();
			inputStream.close();
						
		}
	}
}
