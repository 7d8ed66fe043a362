/*
 * Holds several counters, a flag and a 100-entry int array, and saves or restores them as raw Data
 * stream values through GRecord's reader and writer interfaces. read and write use one fixed
 * order: one boolean, three ints, the 100 ints, then four more ints. At one byte per boolean and
 * four per int, that is 429 bytes in all. A field added later must go in the same position in both
 * methods, or every value after it is misread.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AdRecord implements GRecord.RecordReader, GRecord.RecordWriter {
    private boolean signInEWai;
    private int adHongbao;
    private int adCoverBox;
    private int adTaskRefresh;
    /**
     * read always consumes exactly 100 ints, while write emits however many entries the array has,
     * so an array of another length passed to setAdRoleFrag breaks the pairing between the two.
     */
    private int[] adRoleFrag = new int[100];
    private int adSanwa;
    private int adxiaojingang;
    private int adhouzi;
    private int adshenlong = 0;

    public boolean isSignInEWai() {
        return signInEWai;
    }

    public void setSignInEWai(boolean signInEWai) {
        this.signInEWai = signInEWai;
    }

    public int getAdHongbao() {
        return adHongbao;
    }

    public void setAdHongbao(int adHongbao) {
        this.adHongbao = adHongbao;
    }

    public int getAdCoverBox() {
        return adCoverBox;
    }

    public void setAdCoverBox(int adCoverBox) {
        this.adCoverBox = adCoverBox;
    }

    public int getAdTaskRefresh() {
        return adTaskRefresh;
    }

    public void setAdTaskRefresh(int adTaskRefresh) {
        this.adTaskRefresh = adTaskRefresh;
    }

    public int[] getAdRoleFrag() {
        return adRoleFrag;
    }

    public void setAdRoleFrag(int[] adRoleFrag) {
        this.adRoleFrag = adRoleFrag;
    }

    public int getAdSanwa() {
        return adSanwa;
    }

    public void setAdSanwa(int adSanwa) {
        this.adSanwa = adSanwa;
    }

    public int getAdxiaojingang() {
        return adxiaojingang;
    }

    public void setAdxiaojingang(int adxiaojingang) {
        this.adxiaojingang = adxiaojingang;
    }

    public int getAdhouzi() {
        return adhouzi;
    }

    public void setAdhouzi(int adhouzi) {
        this.adhouzi = adhouzi;
    }

    public int getAdshenlong() {
        return adshenlong;
    }

    public void setAdshenlong(int adshenlong) {
        this.adshenlong = adshenlong;
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        signInEWai = dis.readBoolean();
        adHongbao = dis.readInt();
        adCoverBox = dis.readInt();
        adTaskRefresh = dis.readInt();
        // A fresh array replaces the old one, so a reference taken earlier from getAdRoleFrag does
        // not see the loaded values.
        adRoleFrag = new int[100];
        for (int i = 0; i < adRoleFrag.length; i++) {
            adRoleFrag[i] = dis.readInt();
        }
        adSanwa = dis.readInt();
        adxiaojingang = dis.readInt();
        adhouzi = dis.readInt();
        adshenlong = dis.readInt();
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        dos.writeBoolean(signInEWai);
        dos.writeInt(adHongbao);
        dos.writeInt(adCoverBox);
        dos.writeInt(adTaskRefresh);
        for (int j = 0; j < adRoleFrag.length; j++) {
            dos.writeInt(adRoleFrag[j]);
        }
        dos.writeInt(adSanwa);
        dos.writeInt(adxiaojingang);
        dos.writeInt(adhouzi);
        dos.writeInt(adshenlong);
    }

}
