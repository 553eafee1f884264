/*
 * Starts FeedServer once, on a free loopback port, and points Java's HTTP proxy at it, so the
 * plain-HTTP requests from every test class reach that one server.
 */
package com.norrelin.Khalidalmosleh;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.nio.file.Paths;

/** Starts the feed stand-in on a free loopback port and points Java's HTTP proxy at it. */
class FeedStandIn {
	static HttpServer server;

	static synchronized void up() throws Exception {
		if (server == null) {
			server = FeedServer.start(0, Paths.get(FeedServer.DATA));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}
}
