package com.lanmerix.ew3;

/** 一次触摸：DemoRenderer 排队，下一帧交给 nativeTouch. */
class _list_touch {
	int event_action;
	float point_x;
	float point_y;
}
