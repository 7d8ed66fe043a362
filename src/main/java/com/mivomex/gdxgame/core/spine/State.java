/*
 * Defines a flat list of enum constants named like animation clips. Declaration order fixes each
 * constant's ordinal, so inserting one mid-list shifts the ordinal of every constant after it.
 */
package com.mivomex.gdxgame.core.spine;

// 动画名字枚举
public enum State {
	walk,
	jump,
	QMPWS1,
	QMPWS2,
	animation1,
	animation2,
	animation,
	withoutwing,
	withwing,
	wingless,
	wings,
	move,
	skill,
	breath,
	tongji_breath,
	tongji_victory,
	victory,
	openbox1,
	openbox2,
	openbox3,
	openbox4,
	openbox5,
	openbox6,
	getbox,
	card1_open,
	card1_stay,
	card2_open,
	card2_stay,
	card3_open,
	card3_stay,
	loading1,
	loading2,
	loading3,
	a1,
	a2,
	b1,
	b2,
	CG01,
	death2,
	box, stay1, stay2, stay3, stay4, stay5,
	open1, open2, open3, open4, open5,
	open_box1, open_box2, open_box3, open_box4, open_box5,
	stay_box1, stay_box2, stay_box3, stay_box4, stay_box5,
	over,
	CG1a, CG1b, CG1c, CG2, CG3,
	stay, open

}
