package j.platform.sharing.model;

/** The server's answer to a share: what the channel gets. */
public class ShareResponse {
    /** The shared object with its pictures: big pictures and QR codes as bytes or addresses. */
    public static class PicCallback extends app.share.ShareModel.PicCallback {
        public byte[][] mBigPicBytes;
        public String[] mBigPicUrls;
        public byte[][] mQrBytes;
        public String[] mQrUrls;
        public String[] mQrTypes;
    }
}
