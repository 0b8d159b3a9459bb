/**
 * Stand-in for the external customer information system (not the real one): serves
 * GET /cus/{cusId} on localhost from stubs/customers.properties as {"cusId":..,"cusName":..},
 * or 404 for an unknown id. Start from the project root: java stubs/CusInfoStub.java
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class CusInfoStub {

    public static void main(String[] args) throws Exception {
        Properties customers = new Properties();
        customers.load(Files.newBufferedReader(Path.of("stubs", "customers.properties")));
        int port = 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/cus/", exchange -> {
            String cusId = exchange.getRequestURI().getPath().substring("/cus/".length());
            String cusName = customers.getProperty(cusId);
            if (cusName == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = ("{\"cusId\":\"" + cusId + "\",\"cusName\":\"" + cusName + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("customer information stand-in on http://localhost:" + port + "/cus/{cusId}");
    }
}
