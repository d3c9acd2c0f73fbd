/*
 * Empty base type that VerifyApi extends; it holds no state.
 */
package cn.ixrelia.fytpersonal.presenter;

public class BaseModel{

    public BaseModel(){
        super();
    }
}
