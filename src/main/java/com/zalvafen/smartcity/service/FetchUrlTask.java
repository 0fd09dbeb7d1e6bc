/*
 * Probes connectivity on a worker thread and routes the reply to the handler. A reply starting
 * with "http" is saved as redirectUrl and sends message 0. An empty reply sends 5, and anything
 * else sends 4 (already connected).
 */
package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.api.WlanAuthApi;

class FetchUrlTask implements Runnable {
    final ConnectWIFIService service;

    FetchUrlTask(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // java.lang.Runnable
    public void run() {
        String probeResult = WlanAuthApi.getInstance().testConnection();
        if (probeResult.startsWith("http")) {
            this.service.redirectUrl = probeResult;
            this.service.handler.sendEmptyMessage(0);
        } else if (probeResult.equals("")) {
            this.service.handler.sendEmptyMessage(5);
        } else {
            this.service.handler.sendEmptyMessage(4);
        }
    }
}
