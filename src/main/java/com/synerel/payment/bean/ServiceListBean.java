/*
 * Minimal listing entry that keeps only the productCode, serviceCode and serviceName also found in
 * ServiceDetailBean, without price, attributes or timestamps.
 */
package com.synerel.payment.bean;

public class ServiceListBean {

    private String productCode;
    private String serviceCode;
    private String serviceName;

    public ServiceListBean() {
    }

    public String getProductCode() {
        return productCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Argument order is productCode, serviceCode, serviceName; all three are strings, so a
     * misordered call compiles and stores values in the wrong fields.
     */
    public ServiceListBean(String productCode, String serviceCode, String serviceName) {
        this.productCode = productCode;
        this.serviceCode = serviceCode;
        this.serviceName = serviceName;
    }
}
