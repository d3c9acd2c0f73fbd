/*
 * BaseView extension through which VerifyApi delivers the verification notice, the house
 * verification outcome and the agent's details.
 */
package cn.ixrelia.fytpersonal.view;

import cn.ixrelia.fytpersonal.mvp.BaseView;

import com.ixlezo.entity.VerifyAgentInfo;
import com.ixlezo.entity.VerifyHouseAgentResult;
import com.ixlezo.entity.VerifyNotifyResult;

public interface VerifyView extends BaseView {

    void showVerifyNotify(VerifyNotifyResult result);

    void showVerifyResult(VerifyHouseAgentResult result);

    void showAgentInfo(VerifyAgentInfo result);
}
