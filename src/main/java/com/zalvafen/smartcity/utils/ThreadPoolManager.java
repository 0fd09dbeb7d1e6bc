/*
 * Provides a process-wide fixed thread pool, created eagerly with the class and sized to twice the
 * available processors. Tasks passed to execute wait in a queue when all threads are busy.
 */
package com.zalvafen.smartcity.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

	// 单例模式
	private static final ThreadPoolManager instance = new ThreadPoolManager(); // 创建一个实例
	private ExecutorService executor = null;// 线程池

	private ThreadPoolManager() {
		// For example, 4 logical CPUs give 8 threads.
		int numOfThreads = Runtime.getRuntime().availableProcessors() * 2;// 创建的线程数为逻辑cpu数*2
		executor = Executors.newFixedThreadPool(numOfThreads);
	}

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void execute(Runnable runnable){
		executor.execute(runnable);
	}
	
}
