// Stand-in for the Baidu Map SDK (not the real library): the coordinate systems the SDK can be set to.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
