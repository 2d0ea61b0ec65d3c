package app.billing.product;

/**
 * Plain data holder for one store product, exposed both through public fields and through
 * accessors.
 */
public class ProductInfo {
	public String sku;
	public int version;
	public String thumbnailUrl;
	public String kind;
	public String description;
	public String price;
	public String currency;
	public String name;
	
	public String getSku(){
		return(sku);
	}
	
	public void setSku(String value){
		sku = value;
	}
	
	public void setVersion(int value){
		version = value;
	}
	
	public String getThumbnailUrl(){
		return(thumbnailUrl);
	}
	
	public void setKind(String value){
		kind = value;
	}
	
	public String getDescription(){
		return(description);
	}
	
	public void setDescription(String value){
		description = value;
	}
	
	public String getPrice(){
		return(price);
	}
	
	public void setPrice(String value){
		price = value;
	}
	
	public String getCurrency(){
		return(currency);
	}
	
	public void setCurrency(String value){
		currency = value;
	}
	
	public String getName(){
		return(name);
	}
	
	public void setName(String value){
		name = value;
	}
	
	
	public String packageName;
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	
	public String purchaseToken;
	public String developerPayload;
	public String getPurchaseToken() { return purchaseToken; }
	public void setDeveloperPayload(String developerPayload) { this.developerPayload = developerPayload; }
	public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }

	public boolean available;
	public boolean featured;
	public int sequence;
	public String displayTitle;
	public String localizedDescription;
	public String imageUrl;
	public String introPrice;
	public String productType;
	public String state;
	public String title;
	public String subtitle;
	public String category;
	public String badge;
	public String highlight;
	public String footer;
	public long timestamp;
	public String status;
	public String summary;
	
	/**
	 * Cache for getPaddedSequence; null means not computed yet. Set it back to null after changing
	 * sequence, or the old padded value keeps being returned.
	 */
	public String paddedSequence = null;
		
	public boolean isAvailable() { return available; }
	public boolean isFeatured() { return featured; }
	
	public String getDisplayTitle() { return displayTitle; }
	public void setDisplayTitle(String displayTitle) { this.displayTitle = displayTitle; }
	
	public String getLocalizedDescription() { return localizedDescription; }
	public void setLocalizedDescription(String value) { this.localizedDescription = value; }
	
	public String getIntroPrice() { return introPrice; }
	public void setIntroPrice(String value) { this.introPrice = value; }
	
	public String getProductType() { return productType; }
	public void setProductType(String value) { this.productType = value; }
	
	public String getState() { return state; }
	public void setState(String value) { this.state = value; }
	
	public int getVersion() { return version; }
	
	public String getSummary() { return summary; }
	public void setSummary(String value) { this.summary = value; }
	
	/**
	 * Left-pads sequence with zeros to at least four characters and caches the result on the first
	 * call.
	 */
	public String getPaddedSequence() {
		if (paddedSequence == null) {
			paddedSequence = String.valueOf(sequence);
			int len = paddedSequence.length();
			// Examples: 7 gives "0007" and 123 gives "0123". 12345 is already five characters and
			// is returned unchanged. -5 has length 2, so it becomes "00-5".
			if (len < 4) {
				StringBuilder buf = new StringBuilder();
				// Appends exactly 4 - len zeros, so shorter numbers end up exactly four characters
				// long.
				for (int i=0; i<4-len; i++) {
					buf.append("0");
				}
				buf.append(paddedSequence);
				paddedSequence = buf.toString();
			}
		}
		return paddedSequence;
		
	}
	
	public String getTitle() { return title; }
	public void setTitle(String value) { this.title = value; }
	public String getCategory() { return category; }
	public void setCategory(String value) { this.category = value; }

	public String getStatus() { return status; }
	public void setStatus(String value) { this.status = value; }
	
	public String getBadge() { return badge; }
	public void setBadge(String value) { this.badge = value; }
	
	public String getHighlight() { return highlight; }
	public void setHighlight(String value) { this.highlight = value; }

	public String getFooter() { return footer; }
	public void setFooter(String value) { this.footer = value; }

	public String getSubtitle() { return subtitle; }
	public void setSubtitle(String value) { this.subtitle = value; }

	public String getOriginalJson() { return originalJson; }
	
	public String originalJson;
	public String legalText;
	public String fileUrl;
	public String monthlyPrice;
	public String reference;
	public String orderReference;
	public String label;
	public String notes;
	public int count;
	public String warningText;
	public String tagline;
	public String caption;
	public String helpText;
	public String hintText;
	public String region;
	public String tagText;
	public String locale;
	public String sortKey;
	public String linkUrl;
	public String imageAlt;
	public String remark;
	public String colorCode;
	public String sourceUrl;
	public String signature;
	public String extra;
	public String maxFillingDegree;

	public String orderId;
	public void setOrderId(String orderId) { this.orderId = orderId; }
}
