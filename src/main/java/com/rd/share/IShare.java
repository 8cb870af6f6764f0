package com.rd.share;

/**
 * 分享
 * 
 */
public interface IShare {
}
