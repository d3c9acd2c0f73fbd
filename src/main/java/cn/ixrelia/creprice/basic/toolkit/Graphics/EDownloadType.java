/*
 * Defines three enum constants: Loadding, Downloadded and DownloadFailed.
 */
package cn.ixrelia.creprice.basic.toolkit.Graphics;

public enum EDownloadType {
	Loadding, Downloadded, DownloadFailed
}
