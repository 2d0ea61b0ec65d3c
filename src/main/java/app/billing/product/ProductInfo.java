/*
 * Holds one substance's values: hazard class and identification number, UN number, packaging
 * group, quantity limits, tunnel code, names and transport names per language, calroTia texts,
 * tank-vessel properties, and price and reference strings. All fields are public, so any code may
 * set them directly, and many have only a getter, only a setter, or neither. The only computed
 * value is getPaddedUnNumber, which caches its result in paddedUnNumber.
 */
package app.billing.product;

/**
 * Plain data holder for one row of the substances table, exposed both through public fields and through
 * accessors.
 */
public class ProductInfo {
	public String hazardClass;
	/**
	 * Set through setType and read through getType; no range is checked here.
	 */
	public int type;
	/**
	 * hazardIdentificationNo has a getter only, and classification below has a setter only.
	 */
	public String hazardIdentificationNo;
	public String classification;
	public String nameDe;
	/**
	 * The De, En, Fr and Nl names have getters and setters; nameTr and nameDk are reachable only
	 * as fields.
	 */
	public String nameEn;
	public String nameFr;
	public String nameNl;
	
	public String getHazardClass(){
		return(hazardClass);
	}
	
	public void setHazardClass(String value){
		hazardClass = value;
	}
	
	public void setType(int value){
		type = value;
	}
	
	public String getHazardIdentificationNo(){
		return(hazardIdentificationNo);
	}
	
	public void setClassification(String value){
		classification = value;
	}
	
	public String getNameDe(){
		return(nameDe);
	}
	
	public void setNameDe(String value){
		nameDe = value;
	}
	
	public String getNameEn(){
		return(nameEn);
	}
	
	public void setNameEn(String value){
		nameEn = value;
	}
	
	public String getNameFr(){
		return(nameFr);
	}
	
	public void setNameFr(String value){
		nameFr = value;
	}
	
	public String getNameNl(){
		return(nameNl);
	}
	
	public void setNameNl(String value){
		nameNl = value;
	}
	
	
	public String packagingGroup;
	public String getPackagingGroup() { return packagingGroup; }
	public void setPackagingGroup(String packagingGroup) { this.packagingGroup = packagingGroup; }
	
	/**
	 * quantityLimited has a getter and a setter, while tunnelRestrictionCode has a setter only.
	 */
	public String quantityLimited;
	public String tunnelRestrictionCode;
	public String getQuantityLimited() { return quantityLimited; }
	public void setTunnelRestrictionCode(String tunnelRestrictionCode) { this.tunnelRestrictionCode = tunnelRestrictionCode; }
	public void setQuantityLimited(String quantityLimited) { this.quantityLimited = quantityLimited; }

	/**
	 * tableA and tableC have getters only and are set through the fields.
	 */
	public boolean tableA;
	public boolean tableC;
	/**
	 * Zero by default, which getPaddedUnNumber turns into "0000".
	 */
	public int unNumber;
	/**
	 * The calroTia texts for De, En, Fr and Nl, and the Pro texts for De, En, Fr, Nl and Labels,
	 * have accessors; the Tr and Dk variants are fields only.
	 */
	public String calroTiaEn;
	public String calroTiaFr;
	public String nameTr;
	public String calroTiaDe;
	public String calroTiaNl;
	public String calroTiaProDe;
	public String calroTiaProEn;
	public String calroTiaProFr;
	public String calroTiaProLabels;
	/**
	 * Transport names for De, En, Fr and Nl have accessors; transportNameTr and transportNameDk do
	 * not.
	 */
	public String transportNameDe;
	public String transportNameEn;
	public String transportNameFr;
	/**
	 * id has no accessor and is read and written only as a field.
	 */
	public long id;
	public String calroTiaProNl;
	public String transportNameNl;
	
	/**
	 * Cache for getPaddedUnNumber; null means not computed yet. Set it back to null after changing
	 * unNumber, or the old padded value keeps being returned.
	 */
	public String paddedUnNumber = null;
		
	public boolean isTableA() { return tableA; }
	public boolean isTableC() { return tableC; }
	
	public String getCalroTiaEn() { return calroTiaEn; }
	public void setCalroTiaEn(String calroTiaEn) { this.calroTiaEn = calroTiaEn; }
	
	public String getCalroTiaFr() { return calroTiaFr; }
	public void setCalroTiaFr(String value) { this.calroTiaFr = value; }
	
	public String getCalroTiaDe() { return calroTiaDe; }
	public void setCalroTiaDe(String value) { this.calroTiaDe = value; }
	
	public String getCalroTiaNl() { return calroTiaNl; }
	public void setCalroTiaNl(String value) { this.calroTiaNl = value; }
	
	public String getCalroTiaProDe() { return calroTiaProDe; }
	public void setCalroTiaProDe(String value) { this.calroTiaProDe = value; }
	
	public int getType() { return type; }
	
	public String getTransportNameNl() { return transportNameNl; }
	public void setTransportNameNl(String value) { this.transportNameNl = value; }
	
	/**
	 * Left-pads unNumber with zeros to at least four characters and caches the result on the first
	 * call.
	 */
	public String getPaddedUnNumber() {
		// Checked first, so later calls return the cached string without formatting again.
		if (paddedUnNumber == null) {
			paddedUnNumber = String.valueOf(unNumber);
			int len = paddedUnNumber.length();
			// Example: unNumber 42 gives "42" with length 2, so two zeros are prepended to make
			// "0042". Numbers with four or more digits, such as 12345, are returned unchanged.
			if (len < 4) {
				StringBuilder buf = new StringBuilder();
				// Appends 4 - len zeros before the digits, for example one zero for 123, giving
				// "0123".
				for (int i=0; i<4-len; i++) {
					buf.append("0");
				}
				buf.append(paddedUnNumber);
				paddedUnNumber = buf.toString();
			}
		}
		return paddedUnNumber;
		
	}
	
	public String getCalroTiaProEn() { return calroTiaProEn; }
	public void setCalroTiaProEn(String value) { this.calroTiaProEn = value; }
	public String getCalroTiaProLabels() { return calroTiaProLabels; }
	public void setCalroTiaProLabels(String value) { this.calroTiaProLabels = value; }

	public String getCalroTiaProNl() { return calroTiaProNl; }
	public void setCalroTiaProNl(String value) { this.calroTiaProNl = value; }
	
	public String getTransportNameDe() { return transportNameDe; }
	public void setTransportNameDe(String value) { this.transportNameDe = value; }
	
	public String getTransportNameEn() { return transportNameEn; }
	public void setTransportNameEn(String value) { this.transportNameEn = value; }

	public String getTransportNameFr() { return transportNameFr; }
	public void setTransportNameFr(String value) { this.transportNameFr = value; }

	public String getCalroTiaProFr() { return calroTiaProFr; }
	public void setCalroTiaProFr(String value) { this.calroTiaProFr = value; }

	public String getVehicleForTankCarriage() { return vehicleForTankCarriage; }
	
	public String vehicleForTankCarriage;
	/**
	 * From cargoTankDesign on, the fields have no accessors except quantityExcepted's setter.
	 */
	public String cargoTankDesign;
	public String fileUrl;
	public String monthlyPrice;
	public String reference;
	public String orderReference;
	public String calroTiaProDk;
	public String transportNameDk;
	public int numberOfBlueCones;
	public String openingPressure;
	public String tagline;
	public String calroTiaProTr;
	public String cargoTankType;
	public String relativeDensity;
	public String calroTiaTr;
	public String typeOfSamplingDevice;
	public String calroTiaDk;
	public String antiExplosionProtectionRequired;
	public String pumpRoomBelowDeckPermitted;
	public String temperatureClass;
	public String transportNameTr;
	public String explosionGroup;
	public String nameDk;
	public String transportCategory;
	public String typeOfTankVessel;
	public String maximumDegreeOfFilling;

	/**
	 * Setter only; the value is read back through the field.
	 */
	public String quantityExcepted;
	public void setQuantityExcepted(String quantityExcepted) { this.quantityExcepted = quantityExcepted; }
}
