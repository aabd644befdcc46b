/*
 * Wraps a native messaging client loaded through JNI. The constructor creates the native object
 * and stores its handle, and each public method passes that handle and its arguments on to a
 * matching native method. Results arrive through callbacks: an IMAck for each send, and an
 * IMObserver for state changes and incoming packets.
 */
package org.webrtc;

import java.util.HashMap;

public class IMClient {
  private final long nativeIMClient;
  /**
   * The Java field holds a strong reference to the observer that is also passed to native code.
   */
  private IMObserver observer;

  static {
    // Runs once when the class initializes, so the library is loaded before any native method can
    // be called.
    System.loadLibrary("jingle_peerconnection_so");
  }

  public static IMClient create(HashMap twinsConfig) {
    return new IMClient(twinsConfig);
  }

  public boolean login(HashMap loginConfig) {
    return nativeLogin(nativeIMClient, loginConfig);
  }

  public boolean logout() {
    return nativeLogout(nativeIMClient);
  }

  public void setObserver(IMObserver observer) {
    this.observer = observer;
    nativeSetObserver(nativeIMClient, observer);
  }

  public void sendMessage(String message, IMAck imAck, int service_type) {
    nativeSendMessage(nativeIMClient, message, imAck, service_type);
  }

  public void sendPacket(int commandId, String data, IMAck imAck, int timeout) {
    nativeSendPacket(nativeIMClient, commandId, data, imAck, timeout);
  }

  public IMClient(HashMap twinsConfig) {
    nativeIMClient = nativeCreate(twinsConfig);
  }

  private native long nativeCreate(HashMap twinsConfig);
  private native boolean nativeLogin(long nativeIMClient, HashMap loginConfig);
  private native boolean nativeLogout(long nativeIMClient);
  private native void nativeSetObserver(long nativeIMClient, IMObserver observer);
  private native void nativeSendMessage(long nativeIMClient, String message, IMAck imAck, int service_type);
  private native void nativeSendPacket(long nativeIMClient, int commandId, String data, IMAck imAck, int timeout);

  public interface IMAck {
    void onAck(int error, String result);
  }

  public interface IMObserver {
    void onState(int error, String type);
    void onPacket(String data);
  }

}
