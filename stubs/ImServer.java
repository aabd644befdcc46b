// A plain stand-in for the IM server that the native client library talks to, over the line
// protocol told at the top of stubs/im_client.c. Run: java stubs/ImServer.java PORT (0 = a free
// port); the port it listens on, on the loopback address, is its first line of output.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImServer {
  static final Set<PrintWriter> online = ConcurrentHashMap.newKeySet();

  public static void main(String[] args) throws Exception {
    ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
    System.out.println(server.getLocalPort());
    while (true) {
      Socket socket = server.accept();
      new Thread(() -> serve(socket)).start();
    }
  }

  static void serve(Socket socket) {
    try (socket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
      String login = in.readLine();
      boolean ok = login != null && login.startsWith("L ") && !login.substring(2).isBlank();
      out.println(ok ? "OK" : "NO");
      if (!ok) return;
      online.add(out);
      try {
        for (String line; (line = in.readLine()) != null && !line.equals("Q"); ) {
          String[] part = line.split(" ", 4);
          if (part[0].equals("M")) {
            int relayed = 0;
            for (PrintWriter other : online) {
              if (other != out) {
                other.println("P " + part[3]);
                relayed++;
              }
            }
            out.println("A " + part[1] + " " + relayed);
          } else {
            out.println("A " + part[1] + " " + part[3]);
          }
        }
      } finally {
        // gone before the socket closes, which is what the client's logout waits for
        online.remove(out);
      }
    } catch (Exception e) {
      // a client that went away needs nothing more
    }
  }
}
