/*
 * Holds one user's profile as a serializable bean: account identity, contact data, personal and
 * company details, verification and binding flags, a communication token and a list of
 * ServiceHaInfo entries. Apart from showName and the two static accessors of serialVersionUID,
 * each method reads or writes a single field. An instance is filled by setters after the empty
 * constructor and read back by getters, in any order. showName derives a display label by falling
 * back from nickname to phone to email to user id. No setter validates its input, so any String
 * field may be null and each int or boolean keeps its default until it is set.
 */
package com.ixlezo.entity;

import com.ixlezo.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfo implements Serializable {
    /**
     * Fixed at 1L, so Java serialization still treats streams written before a field change as
     * compatible; changing this value makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    // 用户编号
    private String  userId;
    private String  nickName;   // 昵称
    private int     sex;        //性别
    // 用户角色类型
    private  String userRole;
    private String  realName;   //真实姓名
    private String	phone;		// 手机号
    private String	email;		// 邮箱号
    private String	cardno;	//证件号
    private String	city;	//所在城市
    private String	companyname;	//所属公司
    private String	companyinfo;	//公司信息
    private String	profession;	//职业
    private String	industry; 	//行业
    private  String	coName;	    //  公司名称
    private  String	coAddr;	    // 公司地址
    private  String	coCode;	    //  公司代码
    private  String	coGps;	    // 公司位置
    private  String	coLogo;	    //公司logo


    private String	identityinfo;	//身份证信息
    private String	identityfile;		//身份证文件
    private String	commobile;	//联系方式
    private String	comname;	//姓名
    private String	comlinkman;	//联系人
    private String	comemail;		//邮箱
    private String	comdepart;		//部门
    private String	comindustry;		//行业
    private String	comlegal;		//法人
    private String	comdesc;		//描述


    /**
     * Stored and returned exactly as given; nothing in this class creates or checks it.
     */
    private String	userToken;		//	Communication   user token


    /**
     * Independent of city, so updating one does not update the other.
     */
    private String  citycode;
    /**
     * These flags are plain ints with no range check, so any value can be stored, and each reads 0
     * until a setter is called.
     */
    private int     emailflag;              //邮箱是否绑定
    private int     telflag;                //手机是否绑定
    private int     companyflag;            //单位信息是否验证
    private int     identityflag;       //身份证信息是否验证
    private int     bindMicroBlog;          //是否绑定过微博帐号
    private int     bindWechat;             //是否绑定过微信帐号
    private String	usericon;	    //  用户头像url
    private String  openId;


    /**
     * An int rather than a boolean, read through getIsVerified and written through setIsVerified.
     */
    private int isVerified;

    private String unionUid;

    private String sourceCode;

    /**
     * Free text; no date format is enforced on set.
     */
    private  String birthday;//用户的生日
    private String dataInfo;//附加信息
    /**
     * These four booleans are false until set and are read through isCsgj, isLszd, isZjpg and
     * isHqzx.
     */
    private boolean csgj;
    private boolean lszd;
    private boolean zjpg;
    private boolean hqzx;
    /**
     * Held as a String and returned as stored; nothing here converts it to a boolean.
     */
    private  String isCommunityBank;    //标识是否是小区银行用户
    /**
     * Independent of the String field userRole; each has its own getter and setter.
     */
    private int userrole;                       //用户角色类型
    private int uid_permission;                 //permission标识
    private String status;
    /**
     * Stored and returned as given and, not being transient, is written along with the other
     * fields when the object is serialized.
     */
    private String password;
    /**
     * Serializing a UserInfo with a non-null list needs ServiceHaInfo to be Serializable,
     * otherwise writeObject throws NotSerializableException.
     */
    private ArrayList<ServiceHaInfo> serviceHaInfos;



    /**
     * Leaves every String and the list null, every int 0 and every boolean false; callers fill the
     * fields through setters.
     */
    public UserInfo(){

    }

    public String getNickName() {
        return nickName;
    }

    public int getBindMicroBlog() {
        return bindMicroBlog;
    }

    public int getBindWechat() {
        return bindWechat;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCity() {
        return city;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCoAddr() {
        return coAddr;
    }

    public String getCoCode() {
        return coCode;
    }

    public String getCoGps() {
        return coGps;
    }

    public String getCoLogo() {
        return coLogo;
    }

    public String getCoName() {
        return coName;
    }

    public String getComdepart() {
        return comdepart;
    }

    public String getComdesc() {
        return comdesc;
    }

    public String getComemail() {
        return comemail;
    }

    public String getComindustry() {
        return comindustry;
    }

    public String getComlegal() {
        return comlegal;
    }

    public String getComlinkman() {
        return comlinkman;
    }

    public String getCommobile() {
        return commobile;
    }

    public String getComname() {
        return comname;
    }

    public int getCompanyflag() {
        return companyflag;
    }

    public String getCompanyinfo() {
        return companyinfo;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailflag() {
        return emailflag;
    }

    public String getIdentityfile() {
        return identityfile;
    }

    public int getIdentityflag() {
        return identityflag;
    }

    public String getIdentityinfo() {
        return identityinfo;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsCommunityBank() {
        return isCommunityBank;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getStatus() {
        return status;
    }

    public int getTelflag() {
        return telflag;
    }

    public int getUid_permission() {
        return uid_permission;
    }

    public String getUnionUid() {
        return unionUid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUsericon() {
        return usericon;
    }

    public int getUserrole() {
        return userrole;
    }

    public boolean isCsgj() {
        return csgj;
    }

    public boolean isHqzx() {
        return hqzx;
    }

    public boolean isLszd() {
        return lszd;
    }

    public boolean isZjpg() {
        return zjpg;
    }

    public void setBindMicroBlog(int bindMicroBlog) {
        this.bindMicroBlog = bindMicroBlog;
    }

    public void setBindWechat(int bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCoAddr(String coAddr) {
        this.coAddr = coAddr;
    }

    public void setCoCode(String coCode) {
        this.coCode = coCode;
    }

    public void setCoGps(String coGps) {
        this.coGps = coGps;
    }

    public void setCoLogo(String coLogo) {
        this.coLogo = coLogo;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public void setComdepart(String comdepart) {
        this.comdepart = comdepart;
    }

    public void setComdesc(String comdesc) {
        this.comdesc = comdesc;
    }

    public void setComemail(String comemail) {
        this.comemail = comemail;
    }

    public void setComindustry(String comindustry) {
        this.comindustry = comindustry;
    }

    public void setComlegal(String comlegal) {
        this.comlegal = comlegal;
    }

    public void setComlinkman(String comlinkman) {
        this.comlinkman = comlinkman;
    }

    public void setCommobile(String commobile) {
        this.commobile = commobile;
    }

    public void setComname(String comname) {
        this.comname = comname;
    }

    public void setCompanyflag(int companyflag) {
        this.companyflag = companyflag;
    }

    public void setCompanyinfo(String companyinfo) {
        this.companyinfo = companyinfo;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCsgj(boolean csgj) {
        this.csgj = csgj;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailflag(int emailflag) {
        this.emailflag = emailflag;
    }

    public void setHqzx(boolean hqzx) {
        this.hqzx = hqzx;
    }

    public void setIdentityfile(String identityfile) {
        this.identityfile = identityfile;
    }

    public void setIdentityflag(int identityflag) {
        this.identityflag = identityflag;
    }

    public void setIdentityinfo(String identityinfo) {
        this.identityinfo = identityinfo;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsCommunityBank(String isCommunityBank) {
        this.isCommunityBank = isCommunityBank;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setLszd(boolean lszd) {
        this.lszd = lszd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelflag(int telflag) {
        this.telflag = telflag;
    }

    public void setUid_permission(int uid_permission) {
        this.uid_permission = uid_permission;
    }

    public void setUnionUid(String unionUid) {
        this.unionUid = unionUid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public void setUserrole(int userrole) {
        this.userrole = userrole;
    }

    public void setZjpg(boolean zjpg) {
        this.zjpg = zjpg;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object; it is null if never set.
     */
    public ArrayList<ServiceHaInfo> getServiceHaInfos() {
        return serviceHaInfos;
    }

    /**
     * Stores the caller's list by reference; later changes to that list are seen through
     * getServiceHaInfos.
     */
    public void setServiceHaInfos(ArrayList<ServiceHaInfo> serviceHaInfos) {
        this.serviceHaInfos = serviceHaInfos;
    }


    /**
     * 获取显示名：依次取昵称、手机号、邮箱，都没有时用用户id
     */
    public String showName() {
        // Each fallback below runs only when the value before it counts as blank or zero to
        // Util.isBlankOrZero. For example, if nickName and phone both count as blank and email
        // does not, the email is returned.
        String name =  this.nickName;
        if(Util.isBlankOrZero(name)) {
            name = this.phone;
            if(Util.isBlankOrZero(name)) {
                name = email;
                if(Util.isBlankOrZero(name)) {
                    // userId is taken without any check, so the result is blank or null whenever
                    // userId is and all three earlier values were rejected.
                    name = this.userId;
                }
            }
        }
        return name;

    }

    /**
     * This and getSerialversionuid are static, need no instance, and both return the same constant
     * 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
