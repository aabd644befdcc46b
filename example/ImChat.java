// The library's example: a line chat through IMClient. Each line of input goes out as a message,
// a line "/packet ID DATA" as a command packet; the end of input logs out.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import org.webrtc.IMClient;

public class ImChat {
  public static void main(String[] args) throws Exception {
    HashMap<String, Object> config = new HashMap<>();
    config.put("host", args[0]);
    config.put("port", args[1]);
    IMClient client = IMClient.create(config);
    client.setObserver(new IMClient.IMObserver() {
      public void onState(int error, String type) {
        System.out.println("state " + error + " " + type);
      }

      public void onPacket(String data) {
        System.out.println("packet " + data);
      }
    });
    HashMap<String, Object> login = new HashMap<>();
    login.put("user", args[2]);
    System.out.println("login " + client.login(login));
    IMClient.IMAck ack = (code, result) -> System.out.println("ack " + code + " " + result);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      String[] part = line.split(" ", 3);
      if (part[0].equals("/packet") && part.length == 3) {
        client.sendPacket(Integer.parseInt(part[1]), part[2], ack, 3000);
      } else {
        client.sendMessage(line, ack, 0);
      }
    }
    System.out.println("logout " + client.logout());
  }
}
