/*
 * Serializable data for one gallery cell; getView uses picRes instead of picPath unless picRes is
 * -1.
 */
package cn.ixrelia.creprice.basic.widget;

import java.io.Serializable;

//图片列表数据项
public class MyGalleryItem implements Serializable {
    private static final long serialVersionUID = -9020335639431227049L;

    public String  id;
    public int     picRes  = -1;
    public String  picPath;
    public String  text;
    public String  remark;

}//end class : MyGalleryItem
