package com.umeng.socialize.controller;

/** Stand-in for the share service's request kinds. */
public enum RequestType {
	SOCIAL
}
