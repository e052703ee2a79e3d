// Stand-in for flutter-webrtc's AudioSwitchManager: its posted choice of the audio output of a device class.
package com.cloudwebrtc.webrtc.audio;

public final class AudioSwitchManager {
    /** Class of the audio device in use; none until one is chosen. */
    public volatile Class selectedDevice;

    public static void selectDevice(AudioSwitchManager self, Class deviceClass) {
        self.selectedDevice = deviceClass;
    }
}
