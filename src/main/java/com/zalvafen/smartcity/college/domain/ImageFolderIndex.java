package com.zalvafen.smartcity.college.domain;

import java.io.File;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 相册文件夹索引：文件夹路径 -> 该文件夹中图片路径的集合（TreeSet）。
 */
public class ImageFolderIndex extends TreeMap<String, TreeSet<String>> {

	public void addPath(String path) {
		String folder = new File(path).getParent();
		TreeSet<String> paths = get(folder);
		if (paths == null) {
			paths = new TreeSet<String>();
			put(folder, paths);
		}
		paths.add(path);
	}
}
