#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (their classes onto the class paths, their res for aapt),
# then has Debian's aapt make R and the resource package (target/resources.ap_) that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
res=(); pkgs=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=target/aar/x/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  out=target/test-classes; [ -f "target/aar/main/$name.aar" ] && out=target/classes
  mkdir -p $out; [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d $out
  [ $out = target/classes ] && [ -s $dir/R.txt ] || continue
  pkgs+=($(sed -nE 's/.*package="([^"]*)".*/\1/p' $dir/AndroidManifest.xml))
  [ -d $dir/res ] || continue
  res+=(-S $dir/res)
  sed -i -E 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g; /<attr [^>]*name="android:/s/ format="[^"]*"//' $dir/res/values/values.xml
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
