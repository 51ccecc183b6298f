// Stand-in for the camera library's quirk of devices whose JPEG rotation option can't be trusted;
// list an instance in K.b_2.a.quirks to give the device this quirk.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureRotationOptionQuirk {}
