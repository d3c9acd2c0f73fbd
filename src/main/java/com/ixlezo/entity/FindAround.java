/*
 * Serializable grouping of what surrounds one place: a list of AroundSummaryItem summaries,
 * separate DistanceBuilding entries for a hospital, a mall and a school, and a ScoreHa entry. The
 * nested DistanceBuilding carries a name, a code and a distance string. ScoreHa extends it with
 * price and score strings, so a ScoreHa can be passed wherever a DistanceBuilding is expected.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class FindAround implements Serializable {
	/**
	 * May stay null, because the getter creates nothing, unlike the list in EstateListInfo.
	 */
	private List<AroundSummaryItem> around;
	private DistanceBuilding distanceHospital;
	private DistanceBuilding distanceMall;
	private DistanceBuilding distanceSchool;
	private ScoreHa scoreHa;
	public List<AroundSummaryItem> getAround() {
		return around;
	}
	public DistanceBuilding getDistanceHospital() {
		return distanceHospital;
	}

	public DistanceBuilding getDistanceMall() {
		return distanceMall;
	}

	public DistanceBuilding getDistanceSchool() {
		return distanceSchool;
	}

	public ScoreHa getScoreHa() {
		return scoreHa;
	}


	public void setAround(List<AroundSummaryItem> around) {
		this.around = around;
	}

	public void setDistanceHospital(DistanceBuilding distanceHospital) {
		this.distanceHospital = distanceHospital;
	}

	public void setDistanceMall(DistanceBuilding distanceMall) {
		this.distanceMall = distanceMall;
	}

	public void setDistanceSchool(DistanceBuilding distanceSchool) {
		this.distanceSchool = distanceSchool;
	}

	public void setScoreHa(ScoreHa scoreHa) {
		this.scoreHa = scoreHa;
	}

	/**
	 * Static nested class, so it needs no enclosing FindAround instance and serializes on its own.
	 * Distance is a string, so any numeric use needs parsing by the caller.
	 */
	public static class DistanceBuilding implements Serializable {
		private String distance;
		private String haCode;
		private String name;

		public String getDistance() {
			return distance;
		}

		public String getHaCode() {
			return haCode;
		}

		public String getName() {
			return name;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setHaCode(String haCode) {
			this.haCode = haCode;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
	
	/**
	 * Inherits distance, haCode and name from DistanceBuilding. Prices and their units are kept as
	 * separate strings, with no conversion here.
	 */
	public static class ScoreHa extends DistanceBuilding{
		private String leasePrice;
		private String leasePriceUnit;
		private String salePrice;
		private String salePriceUnit;
		private String score;
		public String getLeasePrice() {
			return leasePrice;
		}
		public String getLeasePriceUnit() {
			return leasePriceUnit;
		}
		public String getSalePrice() {
			return salePrice;
		}
		public String getSalePriceUnit() {
			return salePriceUnit;
		}
		public String getScore() {
			return score;
		}
		public void setLeasePrice(String leasePrice) {
			this.leasePrice = leasePrice;
		}
		public void setLeasePriceUnit(String leasePriceUnit) {
			this.leasePriceUnit = leasePriceUnit;
		}
		public void setSalePrice(String salePrice) {
			this.salePrice = salePrice;
		}
		public void setSalePriceUnit(String salePriceUnit) {
			this.salePriceUnit = salePriceUnit;
		}
		public void setScore(String score) {
			this.score = score;
		}
		
	}
}
