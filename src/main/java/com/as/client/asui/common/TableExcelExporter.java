/*
 * Fills a copy of an existing Excel workbook with the rows of a JTable. The workbook at filePath
 * is read as a template and filled on the chosen sheet from rowIndex downward: first an optional
 * merged title row, then an optional header row, then the table rows. The result is written to a
 * separate file from getOutputPath. Call the setters before exportExcel. Row and column counts are
 * taken once in the constructor, so rows added to the table later are not exported. rowIndex moves
 * down past the title and header and is never reset, so a second export starts lower.
 */
package com.as.client.asui.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

import lombok.SneakyThrows;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import com.as.common.utils.StringUtils;

public final class TableExcelExporter
{
        private String filePath;
        /**
         * Zero-based sheet row where writing begins; the title and header rows each advance it by
         * one.
         */
        private int rowIndex;
        private int sheetIndex;
        private boolean includeHeaders;
        private boolean hasTitle;
        private String title;
        /**
         * Table size at construction time; it bounds both the header loop and the data loops.
         */
        private int rowCount;
        private int columnCount;
        private JTable table;
        private DateFormatter config;
        private String[] columnNames;
        private File file;
        private FileInputStream inputStream;
        private FileOutputStream outputStream;
        private Row currentRow;
        private Cell currentCell;
        private Workbook workbook;
        private Sheet sheet;
        /**
         * Dates are written as text in this pattern, not as Excel date values.
         */
        private SimpleDateFormat dateFormat;
        private String directory;
        private String fileName;
        
        public TableExcelExporter(JTable jTable) {
            this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            this.directory = "C:/FileADC";
            this.fileName = "adc.xlsx";
            this.table = jTable;
            this.rowCount = jTable.getRowCount();
            this.columnCount = jTable.getColumnCount();
            this.config = ClientSession.getInstance().getSettingsObject();
        }
        
        public final void setFilePath(final String filePath) {
            this.filePath = filePath;
        }
        
        private int nextRowIndex() {
            return this.rowIndex++;
        }
        
        public final void setRowIndex(final int rowIndex) {
            this.rowIndex = rowIndex;
        }
        public final void setSheetIndex(final int sheetIndex) {
            this.sheetIndex = sheetIndex;
        }
        
        public final void setIncludeHeaders(final boolean includeHeaders) {
            this.includeHeaders = includeHeaders;
        }
        
        public final void setHasTitle(final boolean hasTitle) {
            this.hasTitle = hasTitle;
        }
        
        public final void setTitle(final String title) {
            this.title = title;
        }
        
		@SneakyThrows
		public final boolean exportExcel() {
			try{
				this.file = new File(this.filePath);
				if (!this.file.exists()) {
					return false;
				}
				this.file.setExecutable(true);
				this.file.setWritable(true);
				this.inputStream = new FileInputStream(this.file);
				// streaming workbook keeps at most 500 rows in memory
				this.workbook = new SXSSFWorkbook(new XSSFWorkbook(
						this.inputStream),500);
				this.sheet = this.workbook.getSheetAt(this.sheetIndex);
				int rowNo;
				if (this.hasTitle) {
					rowNo = this.rowIndex;
					this.currentRow = this.sheet.getRow(rowNo);
					if (this.currentRow == null) {
						this.currentRow = this.sheet.createRow(rowNo);
					}
					// A single-column title needs no merged region.
					if (this.columnCount > 1) {
						this.sheet.addMergedRegion(new CellRangeAddress(rowNo, rowNo,
								0, this.columnCount - 1));
					}
					this.currentCell = this.currentRow.createCell(0);
					this.currentCell.setCellType(CellType.STRING);
					this.currentCell.setCellValue(StringUtils.cleanText(this.title));
					this.nextRowIndex();
				}
				if (this.includeHeaders) {
					this.writeHeaders();
					this.nextRowIndex();
				}
				// rowNum is local, so data rows start below the title and header but do not
				// advance rowIndex.
				int rowNum = this.rowIndex;

				for (int i = 0; i < this.rowCount; i++) {
					this.currentRow = this.sheet.getRow(rowNum);
					if (this.currentRow == null) {
						this.currentRow = this.sheet.createRow(rowNum);
					}
					for (int j = 0; j < this.columnCount; j++) {
						// An existing cell is reused, or a blank one is created. A null table
						// value therefore leaves the cell as it was, or blank if it is new.
						this.currentCell =this.currentRow.getCell(j,Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
						Object cellValue = this.table.getValueAt(i, j);
						if (cellValue != null) {
							// Columns declared as String are written as text even when the model
							// holds numbers. Indexes i and j are view indexes, as
							// JTable.getValueAt expects.
							cellValue =this.table.getColumnClass(j) == String.class ? cellValue.toString(): cellValue;
						}
						if (cellValue == null) {
							continue;
						}
						// Double and Integer stay numeric. BigDecimal goes through
						// DateFormatter.parseAmount on its text and is stored as a double. Any
						// other value becomes a text cell.
						if (cellValue instanceof Date) {
							this.currentCell.setCellValue(this.dateFormat.format(cellValue));
						} else if (cellValue instanceof Double) {
							this.currentCell.setCellValue(Double.parseDouble(cellValue.toString()));
						} else if (cellValue instanceof Integer) {
							this.currentCell.setCellValue(Integer.parseInt(cellValue.toString()));
						} else if (cellValue instanceof BigDecimal) {
							this.currentCell.setCellValue(DateFormatter.parseAmount(cellValue.toString()).doubleValue());
						} else {
								this.currentCell.setCellType(CellType.STRING);
								this.currentCell.setCellValue(cellValue.toString());
						}
					}
					++rowNum;
				}
               if (this.workbook != null) {
            	    // The output goes to a new file, not back to filePath, so the template stays
            	    // unchanged for later exports.
            	    this.outputStream = new FileOutputStream(this.getOutputPath());
                    this.workbook.write(this.outputStream);
                    this.outputStream.flush();
                    this.outputStream.close();
                    System.out.println("File Created ...");
               }
            return true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // After a failure, the partly filled workbook is still written to the output path
                // before the method returns false.
                if (this.workbook != null) {
                    if (this.outputStream != null) {
                        this.outputStream.close();
                    }
                    this.outputStream = new FileOutputStream(this.getOutputPath());
                    this.workbook.write(this.outputStream);
                    this.outputStream.flush();
                    this.outputStream.close();
                }
                System.out.println("Exception Occured: " + ex);
                return false;
            }
            finally {
                // dispose deletes the temporary files the streaming workbook uses for rows flushed
                // out of its window.
                if (this.workbook != null) {
                    ((SXSSFWorkbook)this.workbook).dispose();
                }
                if (this.inputStream != null) {
                    this.inputStream.close();
                }
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
            }
        }
		
		/**
		 * Writes the header on the current rowIndex. Names are taken from each view column's model
		 * index, so they follow on-screen order, matching the view-indexed data loop. A null name
		 * leaves its cell blank.
		 */
		private void writeHeaders(){
			int rowNo = this.rowIndex;
			this.currentRow = this.sheet.getRow(rowNo);
			if (this.currentRow == null) {
				this.currentRow = this.sheet.createRow(rowNo);
			}
			 int cc = this.table.getColumnModel().getColumnCount();
			 this.columnNames = new String[cc];
			 for (int i = 0; i < cc; i++) {
				int a = this.table.getColumnModel().getColumn(i).getModelIndex();
				this.columnNames[i] = this.table.getModel().getColumnName(a);
			 }
			for (int j = 0; j < this.columnCount; j++) {
				this.currentCell =this.currentRow.getCell(j,Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				if (this.columnNames[j] == null){
					continue;
				} 
				this.currentCell.setCellType(CellType.STRING);
				this.currentCell.setCellValue(this.columnNames[j]);
			}
		}
		
        public final void setFileName(final String fileName) {
            this.fileName = fileName;
        }
        
        /**
         * On touch screens the directory switches to Desktop/FileADC in the user's home folder and
         * stays switched for this instance.
         */
        private String getOutputPath() {
            if (ClientSession.getInstance().isTouchScreen()) {
                this.directory = System.getProperty("user.home") + File.separator + "Desktop" + File.separator + "FileADC";
            }
            final File dir = new File(this.directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // With the defaults this resolves to adc.xlsx inside C:/FileADC. Missing directories
            // are created first.
            return new File(dir, this.fileName).getAbsolutePath();
        }
}
