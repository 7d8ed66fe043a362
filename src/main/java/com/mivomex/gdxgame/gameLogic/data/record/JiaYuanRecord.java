/*
 * Keeps the state of one game area (level, stone count, several flags and eight timestamps) and
 * serializes it in a fixed order through GRecord's interfaces. Each setter for the six private
 * state fields persists the whole record at once by calling GRecord.writeRecord with 3 and this.
 * The timestamp setters and setUp do not save, and the public long fields can also be assigned
 * directly with no save. Changes to those values last only if a later save happens.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JiaYuanRecord implements GRecord.RecordReader, GRecord.RecordWriter {

    /**
     * Changing any of these six through its setter writes the whole record immediately.
     */
    private int lev = 0;
    private int stoneNum;
    private boolean jiayuanOpen = false;
    private boolean getHulu = false;
    private boolean isTitle = false;
    private boolean jiaoshui = false;

    /**
     * These public longs can be assigned directly; neither that nor their setters writes the
     * record, so another save must follow for them to persist.
     */
    public long huluTime1;
    public long huluTime2;
    public long huluTime3;
    public long huluTime4;
    public long huluTime5;
    public long huluTime6;
    public long huluTime7;
    public long waterLasttime;
    /**
     * Appended last in the layout; its setter does not save.
     */
    private boolean up = false;

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public long getHuluTime1() {
        return huluTime1;
    }

    public void setHuluTime1(long huluTime1) {
        this.huluTime1 = huluTime1;
    }

    public long getHuluTime2() {
        return huluTime2;
    }

    public void setHuluTime2(long huluTime2) {
        this.huluTime2 = huluTime2;
    }

    public long getHuluTime3() {
        return huluTime3;
    }

    public void setHuluTime3(long huluTime3) {
        this.huluTime3 = huluTime3;
    }

    public long getHuluTime4() {
        return huluTime4;
    }

    public void setHuluTime4(long huluTime4) {
        this.huluTime4 = huluTime4;
    }

    public long getHuluTime5() {
        return huluTime5;
    }

    public void setHuluTime5(long huluTime5) {
        this.huluTime5 = huluTime5;
    }

    public long getHuluTime6() {
        return huluTime6;
    }

    public void setHuluTime6(long huluTime6) {
        this.huluTime6 = huluTime6;
    }

    public long getHuluTime7() {
        return huluTime7;
    }

    public void setHuluTime7(long huluTime7) {
        this.huluTime7 = huluTime7;
    }

    public long getWaterLasttime() {
        return waterLasttime;
    }

    public void setWaterLasttime(long waterLasttime) {
        this.waterLasttime = waterLasttime;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
        // Writes every field, not just this one, so calling a setter before read has filled the
        // object stores the defaults of all other fields.
        GRecord.writeRecord(3, this);
    }

    public int getStoneNum() {
        return stoneNum;
    }

    public void setStoneNum(int stoneNum) {
        this.stoneNum = stoneNum;
        GRecord.writeRecord(3, this);
    }

    public boolean isJiayuanOpen() {
        return jiayuanOpen;
    }

    public void setJiayuanOpen(boolean jiayuanOpen) {
        this.jiayuanOpen = jiayuanOpen;
        GRecord.writeRecord(3, this);
    }

    public boolean isGetHulu() {
        return getHulu;
    }

    public void setGetHulu(boolean getHulu) {
        this.getHulu = getHulu;
        GRecord.writeRecord(3, this);
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
        GRecord.writeRecord(3, this);
    }

    public boolean isJiaoshui() {
        return jiaoshui;
    }

    public void setJiaoshui(boolean jiaoshui) {
        this.jiaoshui = jiaoshui;
        GRecord.writeRecord(3, this);
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Order is two ints, four booleans, eight longs and one boolean, 77 bytes in all; read
        // must follow it exactly.
        dos.writeInt(lev);
        dos.writeInt(stoneNum);
        dos.writeBoolean(jiayuanOpen);
        dos.writeBoolean(getHulu);
        dos.writeBoolean(isTitle);
        dos.writeBoolean(jiaoshui);
        dos.writeLong(huluTime1);
        dos.writeLong(huluTime2);
        dos.writeLong(huluTime3);
        dos.writeLong(huluTime4);
        dos.writeLong(huluTime5);
        dos.writeLong(huluTime6);
        dos.writeLong(huluTime7);
        dos.writeLong(waterLasttime);
        dos.writeBoolean(up);
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        // Mirrors write's order; a stream that ends before 77 bytes makes DataInputStream throw
        // EOFException, which is an IOException, partway through, leaving earlier fields already
        // overwritten.
        lev = dis.readInt();
        stoneNum = dis.readInt();
        jiayuanOpen = dis.readBoolean();
        getHulu = dis.readBoolean();
        isTitle = dis.readBoolean();
        jiaoshui = dis.readBoolean();
        huluTime1 = dis.readLong();
        huluTime2 = dis.readLong();
        huluTime3 = dis.readLong();
        huluTime4 = dis.readLong();
        huluTime5 = dis.readLong();
        huluTime6 = dis.readLong();
        huluTime7 = dis.readLong();
        waterLasttime = dis.readLong();
        up = dis.readBoolean();
    }

}
