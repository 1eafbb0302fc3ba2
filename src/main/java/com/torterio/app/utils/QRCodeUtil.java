package com.torterio.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QRCodeUtil {

	/**
	 * 生成二维码图片 MultiFormatWriter : 写二维 BitMatrix 矩阵  BarcodeEncoder : BitMatrix 矩阵转换为 Bitmap
	 * @param value 待编码内容
	 * @param qr_width 生成宽度
	 * @param qr_height 生成高度
	 */
	public static Bitmap encodeAsBitmap(String value, int qr_width, int qr_height) {
		// Callers must handle null. A WriterException is printed and an IllegalArgumentException
		// is returned at once, and both leave no bitmap.
		Bitmap bitmap = null;
		MultiFormatWriter writer = new MultiFormatWriter();
		try {
			// 生成矩阵 
              BitMatrix matrix = writer.encode(value, BarcodeFormat.QR_CODE, qr_width, qr_height);
			  // 转换为二维图片  
              BarcodeEncoder encoder = new BarcodeEncoder();
			  bitmap = encoder.createBitmap(matrix); 
		}catch (WriterException e) {
  			e.printStackTrace();
		}catch (IllegalArgumentException e){
			return null;
		}
  		return bitmap;
	}
	
	
}
