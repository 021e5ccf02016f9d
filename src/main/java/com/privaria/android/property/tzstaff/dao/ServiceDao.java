/*
 * Handles service orders. Detail (code 1) and dispatch detail (8) both fill serviceOrder, and the
 * list (10) fills serviceList. Accept, chargeback, return, result, dispatch and pay (2 to 6 and 9)
 * only report success to the listener.
 */
package com.privaria.android.property.tzstaff.dao;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.norrolio.arad.base.BaseDao;
import com.norrolio.arad.base.INetResult;
import com.privaria.android.property.tzstaff.entity.Service;

import java.util.List;

/**
 * 预约服务：列表、详情、接单、退单、处理、支付、转单、派工
 */
public class ServiceDao extends BaseDao {
    private Service serviceOrder;
    private List<Service> serviceList;

    public ServiceDao(INetResult result) {
        super(result);
    }

    /** 服务详情 */
    public void requestServiceDetail(String repairDemandId) {
        postRequest("service/detail", 1, "repairDemandId", repairDemandId);
    }

    /** 接单 */
    public void requestUpdateHandleStatus(String repairDemandId, String staffId) {
        postRequest("service/accept", 2, "repairDemandId", repairDemandId, "staffId", staffId);
    }

    /** 转单原因 */
    public void requestServiceChargeBack(String repairDemandId, String staffId, String cause,
                                         String handleStatus, String acceptState, String orderStatus) {
        // orderStatus goes out under the key status.
        postRequest("service/chargeback", 3, "repairDemandId", repairDemandId, "staffId", staffId,
                "cause", cause, "handleStatus", handleStatus, "acceptState", acceptState, "status", orderStatus);
    }

    /** 退单 */
    public void requestUpdateHandleStatusTui(String repairDemandId) {
        postRequest("service/return", 4, "repairDemandId", repairDemandId);
    }

    /** 填写处理结果 */
    public void requestRepairFillResult(String repairDemandId, String handleStatus, String result) {
        postRequest("service/result", 5, "repairDemandId", repairDemandId, "handleStatus", handleStatus, "result", result);
    }

    /** 派工 */
    public void requestUpdateServiceDispatching(String repairDemandId, String staffId) {
        postRequest("service/dispatch", 6, "repairDemandId", repairDemandId, "staffId", staffId);
    }

    /** 派工详情，orderStatus 0未派工 1已派工 */
    public void requestServiceDispatchingGet(String repairDemandId, String orderStatus) {
        // orderStatus is sent under the key status here too.
        postRequest("service/dispatchDetail", 8, "repairDemandId", repairDemandId, "status", orderStatus);
    }

    /** 支付状态修改，payType 1线上 2线下 */
    public void requestUpdateHandlerStatusOk(String repairDemandId, String handleStatus, String payStatus,
                                             String payType, String remark) {
        postRequest("service/pay", 9, "repairDemandId", repairDemandId, "handleStatus", handleStatus,
                "payStatus", payStatus, "payType", payType, "remark", remark);
    }

    /** 社区的服务订单，staffId 为空时取全部 */
    public void requestServiceList(String communityId, String staffId) {
        // A null staffId is sent as an empty value, the same as "".
        postRequest("service/list", 10, "communityId", communityId, "staffId", staffId);
    }

    @Override
    public void onRequestSuccess(JsonElement data, int requestCode) throws Exception {
        // Codes 1 and 8 share one field, so when both are in flight, the reply handled last wins.
        if (requestCode == 1 || requestCode == 8) {
            serviceOrder = gson.fromJson(data, Service.class);
        }
        if (requestCode == 10) {
            serviceList = gson.fromJson(data, new TypeToken<List<Service>>() {
            }.getType());
        }
    }

    public Service getServiceOrder() {
        return serviceOrder;
    }

    /**
     * This is null until a code 10 reply arrives.
     */
    public List<Service> getServiceList() {
        return serviceList;
    }
}
