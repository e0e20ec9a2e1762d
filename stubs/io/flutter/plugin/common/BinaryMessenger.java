// Stand-in for the Flutter embedding's BinaryMessenger: keeps the method call handlers by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
