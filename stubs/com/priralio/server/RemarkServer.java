/*
 * Rereads stubs/remarks.json, relative to the working directory, on every request. Any failure,
 * even a missing file, answers 404 with the exception text under a JSON content type.
 */
package com.priralio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's remark server (its back end, not part of this project). GET /short and
 * GET /long answer the JSON array of that name in stubs/remarks.json; any other path is 404.
 */
public class RemarkServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                byte[] body;
                try {
                    JSONObject remarks = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remarks.json")), StandardCharsets.UTF_8));
                    body = remarks.getJSONArray(exchange.getRequestURI().getPath().substring(1)).toString().getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    status = 404;
                    body = e.toString().getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
