package cn.ixrelia.creprice.basic.toolkit.Graphics;

public enum ImageLoadAndDownloader$EDownloadType {
	Loadding, Downloadded, DownloadFailed
}
