package com.zalvafen.smartcity.service;

/**
 * Connects the push client for PushService by building a client id from the service prefix and the
 * saved deviceID. It prefixes the topic and passes it on, then records startTime and schedules
 * keep-alive.
 */
class PushConnector implements com.c.a.g {

    PushService service;
    com.c.a.a_2 client;
    String topic;

    private void publish(String topic) throws com.c.a.f, com.c.a.b, com.c.a.d, com.c.a.c {
        if (client != null && client.b()) {
            String[] topics = {topic};
            client.a(topics, PushService.stateHolder);
        }
    }

    public void connect() throws com.c.a.f, com.c.a.b, com.c.a.d, com.c.a.c {
        String clientId = PushService.prefix + "/" + service.preference.getString("deviceID", "");
        client.a(clientId, PushService.connecting, PushService.keepAliveSeconds);
        client.a(this);
        // topic is rewritten in place, so each connect adds another prefix: t becomes prefix/t,
        // then prefix/prefix/t.
        topic = PushService.prefix + "/" + topic;
        publish(topic);
        service.startTime = System.currentTimeMillis();
        service.scheduleKeepAlive();
    }

    public void disconnect() {
        try {
            // Keep-alive is cancelled before the client call, so it stops even if that call
            // throws.
            service.cancelKeepAlive();
            client.a();
        } catch (com.c.a.f e) {
        }
    }
}
