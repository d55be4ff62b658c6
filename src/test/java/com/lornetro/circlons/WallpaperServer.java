package com.lornetro.circlons;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The wallpaper server on this machine, at the address config_wallpaper_manifest_url names: the
 * manifest of three wallpapers and their images (solid 100x50 PNGs); slow.png answers after a
 * second. While failing, which it is until a test serves the manifest, the manifest answers 500.
 */
final class WallpaperServer {
    static final String base = "http://127.0.0.1:8765/";
    /**
     * The count rises only after a body has been fully written, so a test that waits for it knows
     * that a complete response, including a 500, has been sent.
     */
    final AtomicInteger hits = new AtomicInteger();
    /**
     * The flag is volatile because the test thread writes it while the server's handler threads
     * read it.
     */
    volatile boolean failing = true;
    private final HttpServer server;

    WallpaperServer() throws IOException {
        // The port is fixed, so only one instance can be bound at a time; a backlog of 0 leaves
        // the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.equals("/wallpapers.json")) {
                // The JSON is built even while failing, so a failing manifest still sends this
                // body, but with status 500.
                body = ("{\"wallpapers\": [{\"name\": \"Blue\", \"url\": \"" + base + "blue.png\"},"
                        + " {\"name\": \"Red\", \"url\": \"" + base + "red.png\"},"
                        + " {\"name\": \"Green\", \"url\": \"" + base + "green.png\"}]}").getBytes("UTF-8");
            } else {
                if (path.equals("/slow.png")) {
                    sleep(1000);
                }
                // Any path other than red.png or green.png, slow.png included, is answered with a
                // blue image.
                body = png(path.equals("/red.png") ? Color.RED : path.equals("/green.png") ? Color.GREEN : Color.BLUE);
            }
            // Only the manifest is affected by failing; images are always answered with 200.
            int status = failing && path.equals("/wallpapers.json") ? 500 : 200;
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            hits.incrementAndGet();
        });
        server.start();
    }

    static byte[] png(Color color) throws IOException {
        // The image is opaque RGB, with every pixel of the 100 by 50 grid set to the single
        // colour.
        BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag keeps the interruption visible, and the response then
            // goes out without the rest of the delay.
            Thread.currentThread().interrupt();
        }
    }

    void stop() {
        // A delay of 0 closes the listener without waiting for exchanges that are still in
        // progress.
        server.stop(0);
    }
}
