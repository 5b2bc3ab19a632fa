// Stand-in for the Baidu Map SDK 2.x overlay base class.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
