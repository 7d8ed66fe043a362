/*
 * Holds the activity mode's saved state and its team of roles. Every setter changes one field and
 * then rewrites the whole record 2 through GRecord using write, so the stored copy matches memory
 * after each call, and read fills the fields back in the same order. The team list is kept out of
 * the record: initListRole rebuilds it from the main game data, and refreshFXBroleGO moves a newly
 * deployed role to the front.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.gameLogic.data.game.GetName;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity-mode (Fxb) data, saved as record 2: guide flags, coupons, today's opened boxes, the
 * player's name, best score and its time, the session score and ranking. Every setter saves the
 * record. The team (roleGo) is not saved; it is rebuilt from record 0 by initListRole.
 */
public class HdmsData implements GRecord.RecordReader, GRecord.RecordWriter {
	/**
	 * Most roles a team holds (FxbTeachRole tells the player 4); each death in the mode brings on
	 * the next role of the team.
	 */
	private static final int TEAM_SIZE = 4;

	/** Role ids of the team in play order; the first is the selected role. */
	public ArrayList<Integer> roleGo = new ArrayList<>();

	private boolean teachFXB;
	private boolean teachFXBOpen;
	private boolean teachReady;
	private boolean teachStart;
	private int coupon;
	private int todayBox;
	private int score;
	private int fxbScore;
	/**
	 * Both places start at 10, the last of the ten places, until a session or a ranking list sets
	 * them.
	 */
	private int fxbRanking = 10;
	private int lastRanking = 10;
	/**
	 * Filled from GetName when the object is made; read then replaces it with the saved name.
	 */
	private String name = GetName.getUserName();
	private String lastTime = "";

	/**
	 * Rebuilds the team from the selected role, the second role, then the other purchased roles
	 * in id order, up to TEAM_SIZE.
	 */
	public void initListRole() {
		// Clearing first lets this run again without doubling roles. Example: selected 3, no
		// second role (-1) and purchased {true, true, false, true, true} gives 3, then 0 and 1,
		// skips 2 and the already held 3, adds 4 and stops at four: [3, 0, 1, 4].
		roleGo.clear();
		addRoleGo(MyData.gameData.getRoleSelectId());
		addRoleGo(MyData.gameData.getRoleSecondId());
		boolean[] purchased = MyData.gameData.getRolePurchased();
		for (int i = 0; i < purchased.length && roleGo.size() < TEAM_SIZE; i++) {
			if (purchased[i])
				addRoleGo(i);
		}
	}

	private void addRoleGo(int id) {
		// -1 stands for no role and is skipped, and a role already in the team is not added twice.
		if (id != -1 && !roleGo.contains(id) && roleGo.size() < TEAM_SIZE)
			roleGo.add(id);
	}

	/** Puts the newly deployed role first; the last role drops out when the team is full. */
	public void refreshFXBroleGO(int id) {
		// Removing by value, not by index, takes the role out wherever it stands, so it is never
		// held twice. Example: [0, 1, 2, 3] with 6 deployed becomes [6, 0, 1, 2, 3], then index 4
		// is dropped, giving [6, 0, 1, 2]; redeploying 1 in [0, 1, 2] gives [1, 0, 2].
		roleGo.remove(Integer.valueOf(id));
		roleGo.add(0, id);
		if (roleGo.size() > TEAM_SIZE)
			roleGo.remove(TEAM_SIZE);
	}

	public boolean isTeachFXB() {
		return teachFXB;
	}

	public void setTeachFXB(boolean teachFXB) {
		this.teachFXB = teachFXB;
		// Each setter saves at once, so several changes in a row write the record once per call.
		GRecord.writeRecord(2, this);
	}

	public boolean isTeachFXBOpen() {
		return teachFXBOpen;
	}

	public void setTeachFXBOpen(boolean teachFXBOpen) {
		this.teachFXBOpen = teachFXBOpen;
		GRecord.writeRecord(2, this);
	}

	public boolean isTeachReady() {
		return teachReady;
	}

	public void setTeachReady(boolean teachReady) {
		this.teachReady = teachReady;
		GRecord.writeRecord(2, this);
	}

	public boolean isTeachStart() {
		return teachStart;
	}

	public void setTeachStart(boolean teachStart) {
		this.teachStart = teachStart;
		GRecord.writeRecord(2, this);
	}

	public int getCoupon() {
		return coupon;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
		GRecord.writeRecord(2, this);
	}

	public void addCoupon(int num) {
		// Goes through setCoupon, so adding coupons also saves the record.
		setCoupon(coupon + num);
	}

	/** Boxes opened with coupons today; ZhongGao resets it on a new day. */
	public int getTodayBox() {
		return todayBox;
	}

	public void setTodayBox(int todayBox) {
		this.todayBox = todayBox;
		GRecord.writeRecord(2, this);
	}

	public String getName() {
		return name;
	}

	/** Best score ever reached in the mode. */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
		GRecord.writeRecord(2, this);
	}

	/** Best score of the current session. */
	public int getFxbScore() {
		return fxbScore;
	}

	public void setFxbScore(int fxbScore) {
		this.fxbScore = fxbScore;
		GRecord.writeRecord(2, this);
	}

	/** Place 1 to 10 of the current session. */
	public int getFxbRanking() {
		return fxbRanking;
	}

	public void setFxbRanking(int fxbRanking) {
		this.fxbRanking = fxbRanking;
		GRecord.writeRecord(2, this);
	}

	/** Place shown by the previous ranking list. */
	public int getLastRanking() {
		return lastRanking;
	}

	public void setLastRanking(int lastRanking) {
		this.lastRanking = lastRanking;
		GRecord.writeRecord(2, this);
	}

	/** Time of the last finished run in the mode, empty before the first. */
	public String getLastTime() {
		return lastTime;
	}

	public void saveTime() {
		// Formats the current local time to the minute, then saves the record.
		lastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		GRecord.writeRecord(2, this);
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// The order of these writes is the record's layout; read must take the same fields in the
		// same order and types, or every later field comes from the wrong bytes.
		dos.writeBoolean(teachFXB);
		dos.writeBoolean(teachFXBOpen);
		dos.writeBoolean(teachReady);
		dos.writeBoolean(teachStart);
		dos.writeInt(coupon);
		dos.writeInt(todayBox);
		dos.writeInt(score);
		dos.writeInt(fxbScore);
		dos.writeInt(fxbRanking);
		dos.writeInt(lastRanking);
		dos.writeUTF(name);
		dos.writeUTF(lastTime);
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// Mirrors write field by field; a stored record shorter than this layout makes a read
		// throw an EOFException.
		teachFXB = dis.readBoolean();
		teachFXBOpen = dis.readBoolean();
		teachReady = dis.readBoolean();
		teachStart = dis.readBoolean();
		coupon = dis.readInt();
		todayBox = dis.readInt();
		score = dis.readInt();
		fxbScore = dis.readInt();
		fxbRanking = dis.readInt();
		lastRanking = dis.readInt();
		name = dis.readUTF();
		lastTime = dis.readUTF();
	}
}
