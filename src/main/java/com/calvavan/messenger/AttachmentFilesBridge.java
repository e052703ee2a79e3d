package com.calvavan.messenger;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.BinaryMessenger;
import unnamed.MethodChannelResult;

// SKELETON: filled in by the files work.
public final class AttachmentFilesBridge {
    public AttachmentFilesBridge(Activity activity, BinaryMessenger messenger) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void close() {
    }

    public static void replyWithFiles(ArrayList files, MethodChannelResult result) {
    }
}
