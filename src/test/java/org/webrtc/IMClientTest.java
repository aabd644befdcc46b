/*
 * Runs IMClient end to end against the stub line server, which is started once as a child process
 * for the whole class. Each test's client observer pushes "error type" states and "packet data"
 * strings onto a queue. The asynchronous ack callback is turned into a string awaited for at most
 * five seconds. Tests log out at the end, because the server relays a message to every other
 * online session, and a leftover session would change later relay counts.
 */
package org.webrtc;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IMClientTest {
  static Process server;
  static int port;

  @BeforeAll
  static void startServer() throws Exception {
    server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ImServer.java", "0").start();
    // The server is started with port 0 so it binds a free loopback port, and the first line it
    // prints is that port number.
    port = Integer.parseInt(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
  }

  @AfterAll
  static void stopServer() {
    server.destroy();
  }

  // a client whose observer puts each state and packet on seen
  static IMClient client(int port, BlockingQueue<String> seen) {
    HashMap<String, Object> config = new HashMap<>();
    config.put("host", "127.0.0.1");
    config.put("port", port);
    IMClient client = IMClient.create(config);
    client.setObserver(new IMClient.IMObserver() {
      public void onState(int error, String type) {
        seen.add(error + " " + type);
      }

      public void onPacket(String data) {
        seen.add("packet " + data);
      }
    });
    return client;
  }

  static boolean login(IMClient client, String user) {
    HashMap<String, Object> config = new HashMap<>();
    config.put("user", user);
    return client.login(config);
  }

  /**
   * The callback handed to send completes the future with "code result". get fails the test with a
   * timeout if no ack arrives within five seconds.
   */
  static String ack(Consumer<IMClient.IMAck> send) throws Exception {
    CompletableFuture<String> answer = new CompletableFuture<>();
    send.accept((code, result) -> answer.complete(code + " " + result));
    return answer.get(5, SECONDS);
  }

  @Test
  void loginIsAcceptedOrRefused() throws Exception {
    BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    IMClient alice = client(port, seen);
    assertTrue(login(alice, "alice"));
    assertEquals("0 login", seen.poll(5, SECONDS));
    alice.logout();

    // A blank user name makes the server answer NO. Binding and then releasing a ServerSocket
    // yields a port with no listener here, so that connection fails.
    assertFalse(login(client(port, seen), ""));
    int closed;
    try (ServerSocket socket = new ServerSocket(0)) {
      closed = socket.getLocalPort();
    }
    assertFalse(login(client(closed, seen), "alice"));
  }

  @Test
  void messageReachesTheOtherClient() throws Exception {
    BlockingQueue<String> aliceSeen = new LinkedBlockingQueue<>();
    IMClient alice = client(port, aliceSeen);
    IMClient bob = client(port, new LinkedBlockingQueue<>());
    assertTrue(login(alice, "alice"));
    assertTrue(login(bob, "bob"));
    // The ack result is the server's relay count, which is 1 because only alice is online besides
    // bob.
    assertEquals("0 1", ack(a -> bob.sendMessage("hi alice", a, 1)));
    assertEquals("0 login", aliceSeen.poll(5, SECONDS));
    assertEquals("packet hi alice", aliceSeen.poll(5, SECONDS));
    alice.logout();
    bob.logout();
  }

  @Test
  void packetAckCarriesTheAnswer() throws Exception {
    IMClient alice = client(port, new LinkedBlockingQueue<>());
    assertTrue(login(alice, "alice"));
    // A non-message line is answered with its own data, so the ack result echoes "ping 1".
    assertEquals("0 ping 1", ack(a -> alice.sendPacket(7, "ping 1", a, 3000)));
    alice.logout();
  }

  @Test
  void logoutEndsTheSession() throws Exception {
    BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    IMClient alice = client(port, seen);
    assertTrue(login(alice, "alice"));
    assertTrue(alice.logout());
    assertEquals("0 login", seen.poll(5, SECONDS));
    assertEquals("0 logout", seen.poll(5, SECONDS));
    // After logout, a send is acked with error 1, and a second logout returns false.
    assertEquals("1 not logged in", ack(a -> alice.sendMessage("late", a, 1)));
    assertFalse(alice.logout());
  }
}
