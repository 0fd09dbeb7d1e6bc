/*
 * Runs the push service's session connect on whatever thread executes this task, discarding any of
 * the four checked exceptions connect may throw.
 */
package com.zalvafen.smartcity.service;

class ConnectTask implements Runnable {
    final PushService service;

    ConnectTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.session.connect();
        } catch (com.c.a.f e) {
        } catch (com.c.a.b e) {
        } catch (com.c.a.d e) {
        } catch (com.c.a.c e) {

        }
    }
}
